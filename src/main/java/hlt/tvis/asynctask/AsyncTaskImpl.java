/*
 * Wraps Android's AsyncTask with a loading dialog and a 30-second timeout. onPreExecute schedules
 * the timeout and shows the dialog. doInBackground delegates to the subclass's runInBackground,
 * and onPostExecute passes the result to onResult, closes the dialog and unschedules the timeout.
 * If the timeout fires first, it reports a null result, closes the dialog and cancels the task.
 * The lifecycle methods are final, so subclasses supply only runInBackground and onResult.
 */
package hlt.tvis.asynctask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

public abstract class AsyncTaskImpl<Params, Progress, Result> extends AsyncTask<Params, Progress, Result>{
	/**
	 * run() does not fire the timeout itself; it only posts timeoutRunnable to the handler with a
	 * delay of timeoutMillis.
	 */
	public class AsyncTaskImplTimeout implements Runnable{
		/**
		 * Created in onPreExecute on the UI thread, so the handler posts to that thread.
		 */
		public final Handler handler = new Handler();
		public final Runnable timeoutRunnable = new Runnable() {
			@Override
			public final void run(){
				onResult(null);
				if(context != null){
					progressDialog.cancel();
				}
				// Only a task that is still pending or running is cancelled, and interrupting its
				// background thread is allowed.
				if(task.getStatus() == AsyncTask.Status.RUNNING || task.getStatus() == AsyncTask.Status.PENDING){
					task.cancel(true);
				}
			}
		};
		public final AsyncTask task;
		
		public AsyncTaskImplTimeout(AsyncTask task){
			this.task = task;
		}
		
		@Override
		public final void run(){
			handler.postDelayed(timeoutRunnable, timeoutMillis);
		}
	}
	
	public final Context context;
	public ProgressDialog progressDialog;
	public AsyncTaskImplTimeout timeout;
	/**
	 * 30000 ms means the timeout fires 30 seconds after onPreExecute unless onPostExecute removes
	 * it first.
	 */
	public final int timeoutMillis = 30000;
	
	public AsyncTaskImpl(Context context){
		this.context = context;
	}

    public abstract Result runInBackground(Params... parameters);
	
	@Override
	public final Result doInBackground(Params... queryEntity) {
		Result result = null;
		// Any exception from runInBackground is caught and printed, and the task then finishes
		// with a null result, so onResult must accept null.
		try{
			result = runInBackground(queryEntity);
		}catch(Exception e){
			try{
				throw new Exception(e.getMessage());
			}catch(Exception e2){
				e2.printStackTrace();
			}
		}
		return result;
	}

    public abstract void onResult(Result result);
	
	@Override
	public final void onPostExecute(Result result) {
		super.onPostExecute(result);
		onResult(result);
		// The dialog exists only when a context was given, which matches the null check in
		// onPreExecute.
		if(context != null){
			progressDialog.cancel();
		}
		if(timeout != null && timeout.handler != null){
			timeout.handler.removeCallbacks(timeout.timeoutRunnable);
		}
	}
	
	@Override
	public final void onPreExecute() {
		super.onPreExecute();
		timeout = new AsyncTaskImplTimeout(this);
		// Posted before the task can finish, so onPostExecute always finds it to remove.
		timeout.run();
		if(context != null){
			progressDialog = ProgressDialog.show(context, "", "Loading...", true);
		}
	}
}
