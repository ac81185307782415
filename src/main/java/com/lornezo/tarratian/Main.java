/*
 * Reading screen for a paged novel preview. Page HTML comes from a string array resource. The int
 * actual is the shared current page index: the previous and next buttons, the page-jump dialog and
 * the bookmark prompt set it, and then start GetContent, which renders pageTexts[actual] in the
 * WebView behind a stylesheet link. A bookmark is one int under "page" in the default
 * SharedPreferences, written by save and read by load. A navigation drawer maps eight positions to
 * intents for store pages, sharing, email and web pages. onCreate also checks connectivity and
 * loads a banner ad and a promo image. Button clicks open Interstitial when the click counter klik
 * is a multiple of 20.
 */
package com.lornezo.tarratian;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

@SuppressLint("NewApi") public class Main extends Activity implements OnClickListener {
	/**
	 * True only when an active network exists and it reports connected; a null active network
	 * yields false without calling isConnected.
	 */
	public boolean isNetworkAvailable(final Context context){
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }	
	WebView screen;	
	int i = 0;
	/**
	 * -1 means no page shown yet; valid indexes run 0 to end-1. From -1, next gives min(0, 100) =
	 * 0 and previous gives max(0, -2) = 0.
	 */
	int actual = -1;
	int hal=0;
	int tengah=0;
	/**
	 * Becomes 1 after the scroll hint has been shown once, so tan() runs at most once per activity
	 * instance.
	 */
	int tanda=0;
	/**
	 * Bookmark toggle state for bm: 0 means the next tap saves, 1 means it clears. It starts at 0
	 * on every launch, whatever is stored.
	 */
	int Mark=0;
	/**
	 * Counts next and previous clicks and bookmark taps; onClick reads it modulo 20 to decide when
	 * to open Interstitial.
	 */
	int klik=0;	
	String[] pageTexts;
	/**
	 * Page count shown in akhir and the upper bound for navigation: next stops at index 100, and
	 * move rejects input above 101.
	 */
	int end=101;
	Button next;
	Button previous;
	TextView awal;
	TextView akhir;
	TextView halaman;
	TextView konten;
	private InterstitialAd mInterstitialAd;	
	/**
	 * Prefix for every page; the relative style.css resolves against the asset base URL that
	 * GetContent passes.
	 */
	String htmlText = "<link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\" />";
	String belakang = "<center> <h3><span style='color:#a66850;'>Novel Ini Adalah Preview Dari Novel Dengan Judul</span></h3> <br /> <h3>TarraTian</h3> <br /> <img src='file:///android_res/drawable/studio.jpg' width='50%' height='50%'> <br /> <h4>Download versi full novel ini dengan memilih menu atau tekan tombol ini: </h4> <button><a href='https://play.google.com/store/apps/details?id=com.lornezo.tarratian'>Beli Versi Full</a></button> <br /> <h4>Tutorial untuk membeli novel android dengan menggunakan pulsa : </h4> <button><a href='http://www.penerbitku.example/cara-membeli-novel-penerbitku/'>Cara Membeli Novel Android</a></button> <br /> <h4>Pesan versi cetak novel ini : </h4> <button><a href='sms:+620000000000?body=Hai,%20Saya%20ingin%20pesan%20novel%20TarraTian%20nih..'>Klik Di Sini</a></button> <br /> </center>";
	
	/**
	 * Set in onCreateOptionsMenu; bm swaps the mark item's icon through it.
	 */
	private Menu mOptionsMenu;
    /**
     * Store URL used for rating and sharing; full() appends ".full" to reach a second listing.
     */
    String paket = "https://play.google.com/store/apps/details?id=com.lornezo.tarratian";
    // Navigation Drawer
    // ---------------------------------------------
    // Navigation drawer titles
    private CharSequence mDrawerTitle;
    private CharSequence mTitle;
    private String[] mNavigationDrawerItemTitles;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * The mark item runs bm and then still reaches the drawer toggle, which returns true only for
     * the home button that opens or closes the drawer.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action buttons
        switch(item.getItemId()) {
            case R.id.mark:
                bm();
                break;

            default:
                break;
        }

        // Activate the navigation drawer toggle
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        mOptionsMenu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        mDrawerToggle.syncState();
    }

    private class DrawerItemClickListener implements
            ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            selectItem(position);
        }
    }

    /**
     * Positions follow the drawerItem order built in onCreate, so reordering that array means
     * reordering these cases. The drawer closes for every position, including unknown ones.
     */
    private void selectItem(int position) {
        switch (position) {
            case 0:
                full();
                break;

            case 1:
                move();
                break;

            case 2:
                bagikan();
                break;

            case 3:
                rate();
                break;
            case 4:
                cetak();
                break;

            case 5:
                lain();
                break;

            case 6:
                email();
                break;

            case 7:
                like();
                break;

            default:
                break;
        }

        mDrawerLayout.closeDrawers();
    }

    private void full() {
        Uri uri = Uri.parse(paket+ ".full");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    public void rate() {
        Uri uri = Uri.parse(paket);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
    
    /**
     * The chooser lists only apps that handle message/rfc822. If no activity can be started, the
     * catch shows a toast instead of crashing.
     */
    public void email() {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("message/rfc822");
        i.putExtra(Intent.EXTRA_EMAIL  , new String[]{"kontak@penerbitku.example"});
        i.putExtra(Intent.EXTRA_SUBJECT, "Halo Penerbitku!");
        i.putExtra(Intent.EXTRA_TEXT   , "");
        try {
            startActivity(Intent.createChooser(i, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Context context = getApplicationContext();
            CharSequence text = "Aplikasi Email Tidak Ditemukan!";
            int duration = Toast.LENGTH_SHORT;
            Toast toast = Toast.makeText(context, text, duration);
            toast.show();
        }
    }
    
    public void like() {
        Uri uri = Uri.parse("https://m.facebook.com/profile.php?id=100000000000000");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
    
    public void cetak() {
        Uri uri = Uri.parse("https://m.facebook.com/commerce/shop/?page_id=100000000000000");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    public void lain() {
        Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Penerbitku+Dev");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * Starts the share intent without a chooser, so the system picks or asks for a handler itself.
     */
    public void bagikan() {
        String msg="Hai, ini ada novel bagus dari Penerbitku, judulnya TarraTian. Download yuk! " + paket;
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    // End
    // Navigation Drawer
    // ---------------------------------------------
    private String m_Text = "";   
    /**
     * Page jump. Input is 1-based: 0 and 1 both open index 0, 5 opens index 4, end opens index
     * 100, and anything above end, below 0 or not a number only shows a toast. Empty input is
     * ignored.
     */
    public void move() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Cari Halaman : ");
        // Set up the input
        final EditText input = new EditText(this);
        // The phone keypad also allows characters such as * and #; parseInt rejects them, ambil
        // becomes -1, and the not-found toast follows.
        input.setInputType(InputType.TYPE_CLASS_PHONE);
        builder.setView(input);
        input.setHint("Jangan Kosong ...");
        // Set up the buttons
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() { 
            @Override
            public void onClick(DialogInterface dialog, int which) {
                m_Text = input.getText().toString();
                if(!TextUtils.isEmpty(m_Text)){
                	try {
                		ambil = Integer.parseInt(m_Text);
                	} catch (NumberFormatException e) {
                		ambil = -1;
                	}
                    // Handled separately because the general branch would compute 0 - 1 = -1,
                    // which is no valid index.
                    if (ambil == 0) 
                    {
                        actual =ambil;
                        new GetContent().execute();
                        awal.setText(Integer.toString(ambil+1));
                        akhir.setText(Integer.toString(end));
                    }
                    else if(ambil > end || ambil < 0){
                        Context context = getApplicationContext();
                        CharSequence text = "Halaman Tidak Ditemukan!";
                        int duration = Toast.LENGTH_SHORT;
                        Toast toast = Toast.makeText(context, text, duration);
                        toast.show();
                    }
                    else
                    {
                        // Converts the typed page number to a 0-based index before GetContent
                        // reads actual.
                        actual =ambil-1;
                        new GetContent().execute();
                        awal.setText(m_Text);
                        akhir.setText(Integer.toString(end));
                    }
                }
            }
        });
        builder.setNegativeButton("Batal", new DialogInterface.OnClickListener() { 
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }
    /**
     * Last number parsed in the jump dialog, or -1 when the text is not an integer.
     */
    int ambil = 0;
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Context context = getApplicationContext();	
    	ActionBar actionBar = getActionBar();
    	actionBar.setBackgroundDrawable(new ColorDrawable(Color.rgb(166, 104, 80)));	
        // Hide the action bar icon
    	actionBar.setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        mNavigationDrawerItemTitles= getResources().getStringArray(R.array.navigation_drawer_items_array);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.left_drawer);
        // Set the adapter for the list view
    	 ObjectDrawerItem[] drawerItem = new ObjectDrawerItem[8];
         drawerItem[0] = new ObjectDrawerItem(R.drawable.ic_full, "Download Novel Full");
         drawerItem[1] = new ObjectDrawerItem(R.drawable.ic_pindah, "Pindah halaman");
         drawerItem[2] = new ObjectDrawerItem(R.drawable.ic_bagikan, "Bagikan");
         drawerItem[3] = new ObjectDrawerItem(R.drawable.ic_rate, "Rate Novel Ini");
         drawerItem[4] = new ObjectDrawerItem(R.drawable.ic_beli, "Beli Novel Cetak");
         drawerItem[5] = new ObjectDrawerItem(R.drawable.ic_download, "Download Novel Lain");
         drawerItem[6] = new ObjectDrawerItem(R.drawable.ic_hubungi, "Hubungi Kami");
         drawerItem[7] = new ObjectDrawerItem(R.drawable.ic_bo, "Follow Penerbitku");
         DrawerItemCustomAdapter adapter = new DrawerItemCustomAdapter(this, R.layout.listview_item_row, drawerItem);
        mDrawerList.setAdapter(adapter);
        // Set the list's click listener
        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
        mDrawerLayout = findViewById(R.id.drawer_layout);
        // Toggle that ties the drawer to the action bar home button; onPostCreate syncs its icon
        // state and onOptionsItemSelected forwards taps to it.
        mDrawerToggle = new ActionBarDrawerToggle(this,
                mDrawerLayout,
                R.drawable.ic_drawer, //nav drawer image to replace 'Up' caret
                R.string.drawer_open, //"open drawer" description for accessibility
                R.string.drawer_close //"close drawer" description for accessibility
        ) {
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);
        /////Bookmark Check/////
        int	pages= load();
        if(pages != 0){
          pages = pages +1;
          AlertDialog.Builder builder = new AlertDialog.Builder(this);
          builder.setTitle("Bookmark Alert");

          builder.setMessage("Bookmark ditemukan pada halaman : " +pages+"."+ " Ingin ganti halaman otomatis?")
        	       .setCancelable(false)
        	       .setPositiveButton("Tidak", new DialogInterface.OnClickListener() {
        	           public void onClick(final DialogInterface dialog, final int id) {
        	        	   save(0);
        	        	   dialog.dismiss();
        	           }
        	       })
        	       .setNegativeButton("Iya", new DialogInterface.OnClickListener() {
        	           public void onClick(final DialogInterface dialog, final int id) {
        	        	   // Reads the stored index again because pages was already incremented
        	        	   // for display. save(0) afterwards clears the bookmark, so it is offered
        	        	   // only once.
        	        	   actual=load();
        	   	           new GetContent().execute();
        	   	           awal.setText(Integer.toString(actual+1));
        	   	           akhir.setText(Integer.toString(end));
        	        	   save(0);
        	           }
        	       });
        	final AlertDialog alert = builder.create();
        	alert.show();
       }
        /////InternetCheck/////
        if (isNetworkAvailable(context) == false) 
        {
                  	
        	AlertDialog.Builder builder = new AlertDialog.Builder(this);
        	builder.setTitle("Penerbitku Alert");

        	builder.setMessage("Maaf, Smartphone Kamu tidak terhubung dengan koneksi internet."+"\n"+"Silahkan hidupkan Wifi atau Mobile Data Kamu untuk bisa membaca novel ini atau tekan Reload.")
        	       .setCancelable(false)
        	       .setPositiveButton("OK, Akan Saya Hidupkan", new DialogInterface.OnClickListener() {
        	           public void onClick(final DialogInterface dialog, final int id) {
        	              Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        	              // onActivityResult relaunches this screen once the user comes back.
        	              startActivityForResult(intent, 0);
        	           }
        	       })
        	       .setNegativeButton("Reload", new DialogInterface.OnClickListener() {
        	           public void onClick(final DialogInterface dialog, final int id) {
        	        	   // Restarts the app's launch activity with CLEAR_TOP so onCreate and
        	        	   // this check run again.
        	        	   Intent i = getBaseContext().getPackageManager()
        	                       .getLaunchIntentForPackage( getBaseContext().getPackageName() );
        	               i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        	               startActivity(i);
        	           }
		});

    final AlertDialog alert = builder.create();
    alert.show();
    }
    // Banner ad; the request marks the emulator as a test device.
    AdView mAdView = (AdView) findViewById(R.id.adView);
    /*for admob*/
    AdRequest adRequest = new AdRequest.Builder()
    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)       
    .build();       
    mAdView.loadAd(adRequest);
	
    next = (Button)findViewById(R.id.button2);
    halaman = (TextView)findViewById(R.id.textView2);
    awal = (TextView)findViewById(R.id.textView3);
    akhir = (TextView)findViewById(R.id.textView4);
    previous = (Button)findViewById(R.id.button1);    
    screen = (WebView)findViewById(R.id.webView1);
    // JavaScript stays enabled for every page and promo loaded into this WebView.
    screen.getSettings().setJavaScriptEnabled(true);
    // Placeholder text shown until GetPromo or a page load replaces it.
    screen.loadData("<br /><br /><center><b>Penerbitku Publisher 2016 </b><br />" + "Novel : Novelku <br />Karya : Penulis</center>", "text/html", "utf-8");
    // Passes the image URL as the base, so the relative src 'promo.jpg' in GetPromo resolves to
    // the same directory.
    new GetPromo().execute("http://www.penerbitku.example/promobo/promo.jpg");
    next.setOnClickListener(this);
	previous.setOnClickListener(this);
    /////Load page contents/////
    Resources res = getResources();
    // Page texts are loaded last in onCreate. Every use of pageTexts comes from a later click or
    // dialog.
    pageTexts = res.getStringArray(R.array.country);
    // Logs every page string at info level as it is loaded.
    for( String pageText : pageTexts) 
    {
       Log.i("--: VALUE :--", "string = " + pageText); 
    } 
	}
    
    /**
     * Back from the wireless settings: relaunches the app's launch activity with CLEAR_TOP, so
     * onCreate runs again and repeats the network check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Intent i = getBaseContext().getPackageManager()
                .getLaunchIntentForPackage( getBaseContext().getPackageName() );
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }
    public void tan()
   	{
   		CharSequence text = "Scroll Tulisan Untuk Melihat Keseluruhan Halaman";
   		int duration = Toast.LENGTH_SHORT;
   		Toast toast = Toast.makeText(Main.this, text, duration);
   		toast.show();
   	}    
    /**
     * Three cases. With actual at 0 or below, it refuses, because index 0 is the stored "no
     * bookmark" value. With Mark at 0, it saves actual: at actual 4 it stores 4 and announces page
     * 5. Otherwise it stores 0 and resets the icon. All three cases increment klik.
     */
    public void bm()
    {
    	if(actual <= 0)
        {
           	Toast.makeText(this, "Halaman tidak bisa ditandai", Toast.LENGTH_SHORT).show();
           	klik++;
    	}    	
    	else if(Mark==0 && actual >=1)
    	{
        	/////
        	mOptionsMenu.findItem(R.id.mark).setIcon(R.drawable.ic_mark);
        	int sekarang = actual + 1;
        	save(actual);
        	Toast.makeText(this, "Menandai halaman " +sekarang, Toast.LENGTH_SHORT).show();
        	Mark=1;
        	klik++;
        	/////
        }
        else  
        {
        	/////
        	mOptionsMenu.findItem(R.id.mark).setIcon(R.drawable.ic_unmark);
        	save(0);
        	Toast.makeText(this, "Penanda halaman dilepas", Toast.LENGTH_SHORT).show();
        	Mark=0;
        	klik++;        	
        }
    }
    /**
     * apply() updates the in-memory preferences at once and writes to disk asynchronously.
     */
    public void save(int masukan)
	{
	    SharedPreferences settings =      //build a set of preferences (persisted in a file)      
	    PreferenceManager.getDefaultSharedPreferences(this);
	 
	    SharedPreferences.Editor editor = settings.edit();
	 
	    editor.putInt("page", masukan);
	    editor.apply();
	 
	}
	 /**
	  * Returns the stored 0-based page index, or 0 when none is saved.
	  */
	 public int load()
	{
	    SharedPreferences settings =          //build a set of preferences (persisted in a file)      
	    PreferenceManager.getDefaultSharedPreferences(this);
	     int page = settings.getInt("page", 0);
	     return page;	    
	}
	 @Override
		public void onClick(View v)
		{
			int id = v.getId();
			// From the first button click onward, long presses on the page are consumed and do
			// nothing. The listener is set again on every click.
			screen.setOnLongClickListener(new View.OnLongClickListener()
			{public boolean onLongClick(View v) 
				{return true;}            
			});
			screen.setLongClickable(false);
			screen.setHapticFeedbackEnabled(false);
			// The check runs before actual changes, so the hint appears when a button is pressed
			// while page index 0 is shown, not on the first press from -1.
			if (actual == 0 && tanda==0)
			{
				tan();
				tanda=tanda+1;
			}			
			
			// Read before this click increments klik. Starting from 0 it fires at klik 20, 40 and
			// so on, and only once a page past the first is shown.
			int metuo = klik%20;
			if(metuo==0 && actual >=1){
			Intent intent = new Intent(getApplicationContext(), Interstitial.class);
			startActivity(intent);
				
			}
			
			if(id == R.id.button1){
				// Clamps at index 0, so previous on the first page reloads it.
				actual=Math.max(0, actual - 1);
				new GetContent().execute();
				awal.setText(Integer.toString(actual+1));
				akhir.setText(Integer.toString(end));
				/////
				klik++;
				/////
			}
			if(id == R.id.button2){
				// Clamps at end-1, so next on the last page reloads index 100.
				actual=Math.min(actual + 1, end-1 );
				new GetContent().execute();
				awal.setText(Integer.toString(actual+1));
				akhir.setText(Integer.toString(end));
				/////
				klik++;
				/////
			}
		}
		
		/**
		 * doInBackground only posts the WebView call to the main thread and returns null. The
		 * progress dialog is dismissed once that post returns, not when the image finishes
		 * loading.
		 */
		private class GetPromo extends AsyncTask<String, Void, String> {
			ProgressDialog dialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			    dialog = ProgressDialog.show(Main.this, null, "Downloading...");
			}

			@Override
			protected String doInBackground(final String... params) {	
				// A WebView may only be used on the main thread.
				runOnUiThread(new Runnable() { public void run() {
				try {
					
					screen.loadDataWithBaseURL(params[0], "<img src='promo.jpg' style='width: 100%' />", "text/html", "utf-8", null);
				} catch (Exception e) {
					Log.e("Get Url", "Error in downloading: " + e.toString());
				}				
				}});
				return null;
			}

			@Override
			protected void onPostExecute(String unused) {
				super.onPostExecute(unused);				
				dialog.dismiss();
			}

		}
	
		
		/**
		 * Takes no parameters and reads actual when the posted runnable runs on the main thread.
		 * Every caller sets actual before execute.
		 */
		private class GetContent extends AsyncTask<String, Void, String> {
			ProgressDialog dialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			    dialog = ProgressDialog.show(Main.this, null, "Memuat Halaman...");
			}

			@Override
			protected String doInBackground(String... params) {
				final Context context = getApplicationContext();
				// A WebView may only be used on the main thread.
				runOnUiThread(new Runnable() { public void run() {
				try {
					 
					// Connectivity is checked on each page load, so a connection lost mid-reading
					// shows the offline message instead of the page.
					if (isNetworkAvailable(context)) {
						String pageText = pageTexts[actual];
			    	    // Resets the scroll position so each new page starts at the top.
			    	    screen.setScrollY(0);
						// The asset base URL lets the stylesheet link in htmlText load from the
						// app's assets.
						screen.loadDataWithBaseURL("file:///android_asset/", htmlText+pageText, "text/html", "utf-8", null);
						
					} else {
				    	screen.setScrollY(0);
						screen.loadData(htmlText+"<center>Jaringan tidak tersedia, silahkan mencoba kembali...<center>","text/html", "utf-8");
					}
				} catch (Exception e) {
					Log.e("Get Content", "Error in loading: " + e.toString());
				}				
				}});
				return null;
			}

			@Override
			protected void onPostExecute(String unused) {
				super.onPostExecute(unused);				
				dialog.dismiss();
			}

		}

}
