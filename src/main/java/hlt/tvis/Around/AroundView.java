package hlt.tvis.Around;

import com.google.android.gms.maps.GoogleMap;

/**
 * What the presenter calls on its screen: progress, message and map.
 */
public interface AroundView {
  
  void showProgress();
  
  void hideProgress();
  
  void showMessage(String msg);

  GoogleMap getMap();


}
