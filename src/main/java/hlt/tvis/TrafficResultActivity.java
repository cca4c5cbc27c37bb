/*
 * Shows the image and plays the audio for one road from a list of traffic entries, and a swipe
 * moves to the neighbouring entry. onCreate reads the JSON list, the starting index and a paging
 * flag from the intent, then starts a GetTrafficTask for that entry. The task sets the prev/next
 * buttons from the index, arms a timeout, and fetches road XML for the entry's road id. It then
 * downloads the image, and on the UI thread shows it and optionally plays the sound. Swipes
 * advance or step back the shared index only when the matching button is clickable, stopping
 * current playback first.
 */
package hlt.tvis;

import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import hlt.tvis.Settings.SettingsManager;
import hlt.tvis.base.BaseFragmentActivity;
import hlt.tvis.model.Road;
import hlt.tvis.model.Traffic;
import hlt.tvis.utils.OnPanTouchListener;

import java.io.IOException;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class TrafficResultActivity extends BaseFragmentActivity implements OnPanTouchListener.OnPanDirectionListener {

	/**
	 * These two fields are static, so a single player and progress bar reference are shared across
	 * instances; stopPlayback releases the player and sets it to null.
	 */
	public static ProgressBar progressBar;
	public static MediaPlayer mediaPlayer;
	public ImageView roadImageView, placeholderImage;
	public TrafficResultActivity activityRef;
	public GetTrafficTask trafficTask;
	public ImageButton prevButton, nextButton;
	public OnPanTouchListener panTouchListener;
	public JSONArray trafficArray;
	/**
	 * Position in trafficArray of the shown entry; after onCreate, only onPanDirection changes it.
	 */
	public int index = 0;
	public boolean hasNext = false;
	public String trafficUrl;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Each touch reaches the pan listener before normal dispatch, so a swipe is seen even when
		// it starts over a child view.
		panTouchListener.handleTouch(ev);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);

		getSupportActionBar().show();
		getSupportActionBar().setTitle(getString(R.string.app_name));
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		activityRef = TrafficResultActivity.this;

		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		roadImageView = (ImageView) findViewById(R.id.img_road);
		placeholderImage = (ImageView) findViewById(R.id.img_placeholder);
		trafficUrl = getResources().getString(R.string.traffic_url);
		nextButton = (ImageButton) findViewById(R.id.img_button_next);
		prevButton = (ImageButton) findViewById(R.id.img_button_prev);

		panTouchListener = new OnPanTouchListener(activityRef, nextButton, prevButton);

		try{

			Bundle bundle = getIntent().getExtras();
			
			// The "json" extra must be a JSON array string; a parse failure or an out-of-range
			// index is printed and no task starts.
			trafficArray = new JSONArray(bundle.getString("json"));
			hasNext = bundle.getBoolean("next");
			index = bundle.getInt("index");

			trafficTask = new GetTrafficTask(new Traffic(trafficArray.getJSONObject(index)));
			trafficTask.execute();

		}catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public class GetTrafficTask extends AsyncTask<String, String, Boolean> {

		public final Traffic traffic;
		public Road road;
		public boolean success = false;
		public Drawable roadImage;

		public GetTrafficTask(Traffic traffic){
			this.traffic = traffic;
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();

			// The buttons follow the index when paging is on: with 3 entries, index 0 enables only
			// next, 1 enables both, and 2 enables only prev. A single entry, or paging off,
			// disables both.
			if(hasNext){
				if(trafficArray.length() == 1){
					prevButton.setClickable(false);
					nextButton.setClickable(false);
				}else if(index == trafficArray.length() - 1){
					prevButton.setClickable(true);
					nextButton.setClickable(false);
				}else if(index == 0){
					prevButton.setClickable(false);
					nextButton.setClickable(true);
				}else{
					prevButton.setClickable(true);
					nextButton.setClickable(true);
				}
			}else{
				prevButton.setClickable(false);
				nextButton.setClickable(false);
			}

			// The caller assigns trafficTask before calling execute, so here it is the task now
			// starting, which the timeout later checks and cancels.
			Thread asyncTimeout = new Thread(new StartAsyncTimeout(trafficTask));
			asyncTimeout.start();

			// The old image is cleared and the spinner shown until the new result arrives.
			roadImageView.setVisibility(View.GONE);
			roadImageView.setImageResource(android.R.color.transparent);
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		public Boolean doInBackground(String... args) {

			// For a roadId of 42 this gives trafficUrl + "?sum=1&roadid=42".
			String targetUrl = trafficUrl + "?sum=1&roadid=" + traffic.roadId;

			try {

				URL url = new URL(targetUrl);

				DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
				DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
				Document document = documentBuilder.parse(new InputSource(FirebasePerfUrlConnection.openStream(url)));

				// normalize merges adjacent text nodes, so getXmlText can read a whole value from
				// one text node.
				document.getDocumentElement().normalize();

				NodeList nodeList = document.getElementsByTagName("road");

				Log.d("DEBUG", "Count:" + nodeList.getLength());

				road = new Road();

				// Each road element writes into the same Road, so with several elements the last
				// one's image and mp3 values remain.
				for (int index = 0; index < nodeList.getLength(); index++) {
					getXmlText((Element) nodeList.item(index), "roadid");
					road.imageUrl = getXmlText((Element) nodeList.item(index), "image");

					getXmlText((Element) nodeList.item(index), "sound");
					road.soundUrl = getXmlText((Element) nodeList.item(index), "mp3");
				}

				// success is set before the image download; if drawableFromUrl throws, the catch
				// sets it back to false.
				success = true;
				roadImage = TVISUtils.drawableFromUrl(road.imageUrl);

			} catch (Exception e) {
				e.printStackTrace();
				success = false;
			}

			// The returned value is not read; onPostExecute relies on the success field.
			return true;
		}

		@Override
		public void onPostExecute(Boolean result) {
			super.onPostExecute(result);

			placeholderImage.setVisibility(View.GONE);

			if(success){
				roadImageView.setVisibility(View.VISIBLE);
				roadImageView.setImageDrawable(roadImage);

				// Audio defaults to on when the preference has never been set.
				SettingsManager.initPreferences(activityRef);
				boolean pref_audio = SettingsManager.preferences.getBoolean("pref_setting_audio", true);

				// only play when audio settings is on
				if (pref_audio){
					String mp3Url = road.soundUrl;

					try{
						// The player is created lazily because stopPlayback sets the shared field
						// to null.
						if(mediaPlayer == null){
							mediaPlayer = new MediaPlayer();
						}

						// reset returns a reused player to its idle state, where setDataSource is
						// allowed.
						mediaPlayer.reset();
						mediaPlayer.setDataSource(mp3Url);
						mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
						mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
							@Override
							public void onPrepared(MediaPlayer mp) {
								// With audio on, the spinner stays until the player is prepared.
								progressBar.setVisibility(View.GONE);
								mp.start();
							}
						});
						// Prepared off the UI thread; onPrepared starts it.
						mediaPlayer.prepareAsync();
					}catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}else{
					progressBar.setVisibility(View.GONE);
				}
			}else{
				TVISUtils.showMessage(activityRef, getString(R.string.road_not_found));
			}

		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		onBackPressed();
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Leaving the screen releases the player and cancels a fetch still in progress.
		stopPlayback();

	}

	public void stopPlayback(){
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}

		// Only a task in the RUNNING state is cancelled; pending or finished tasks are left as
		// they are.
		if (trafficTask != null && trafficTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			trafficTask.cancel(true);
			trafficTask = null;
		}
	}


	/**
	 * Returns the value of the first text child of the first descendant element with the given
	 * tag, or "" when there is no such element or text. For <road><image>a.png</image></road> and
	 * "image", it returns "a.png".
	 */
	public static String getXmlText(Element element, String string){
		String text = "";

		Node node = element.getElementsByTagName(string).item(0);

		if(node != null && node.hasChildNodes()){
			Node child = node.getFirstChild();

			while(child != null){
				if(child.getNodeType() == Node.TEXT_NODE){
					text  = child.getNodeValue();
					return text;
				}
				child = child.getNextSibling();
			}
		}

		return text;
	}

	public class StartAsyncTimeout implements Runnable {

		/**
		 * The handler is created with the object, which onPreExecute builds on the UI thread, so
		 * timeoutRunnable runs on the UI thread even though run() posts from another thread.
		 */
		public final Handler timerHandler = new Handler();
		public final AsyncTask task;

		public StartAsyncTimeout(AsyncTask task){
			this.task = task;
		}

		@Override
		public void run() {
			// The delay is the R.integer.timeout_time value, read as milliseconds.
			timerHandler.postDelayed(timeoutRunnable, getResources().getInteger(R.integer.timeout_time));
		}

		public final Runnable timeoutRunnable = new Runnable() {
			@Override
			public void run() {

				// A task still waiting or running at the deadline shows the time-out message,
				// hides the spinner and is cancelled with interruption.
				if(task.getStatus() == AsyncTask.Status.RUNNING || task.getStatus() == AsyncTask.Status.PENDING){
					TVISUtils.showMessage(activityRef, getString(R.string.time_out));
					progressBar.setVisibility(View.GONE);
					task.cancel(true);
				}

			}
		};

	}

	@Override
	public void onPanDirection(int direction) {

		try{

			// Direction 0 moves to the next entry and 1 to the previous one; any other value is
			// ignored.
			if(direction == 0){

				if(nextButton.isClickable()){
					stopPlayback();

					// The clickable checks keep index in range, because onPreExecute disables next
					// at the last entry and prev at the first.
					index++;
					trafficTask = new GetTrafficTask(new Traffic(trafficArray.getJSONObject(index)));
					trafficTask.execute();
				}

			}else if(direction == 1){

				if(prevButton.isClickable()){
					stopPlayback();

					index--;
					trafficTask = new GetTrafficTask(new Traffic(trafficArray.getJSONObject(index)));
					trafficTask.execute();
				}

			}

		}catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
