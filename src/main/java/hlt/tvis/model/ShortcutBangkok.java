/*
 * Holds one image entry with an id, a name, a thumbnail URL and a full image URL, read from JSON.
 */
package hlt.tvis.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ShortcutBangkok {

    public String imageId;
    public String imageName;
    public String thumbnailUrl;
    public String fullImageUrl;

    /**
     * Each field starts as an empty string and is replaced only when its key is present, so a
     * missing key never throws. The JSON keys are images_id, images_name, fullimage and
     * thumbimage.
     */
    public ShortcutBangkok(JSONObject jsonObject){

        imageId = "";
        imageName = "";
        thumbnailUrl = "";
        fullImageUrl = "";
        try {
            if (jsonObject.has("images_id")) {
                this.imageId = jsonObject.getString("images_id");
            }

            if (jsonObject.has("images_name")){
                this.imageName = jsonObject.getString("images_name");
            }

            if (jsonObject.has("fullimage")){
                this.fullImageUrl = jsonObject.getString("fullimage");
            }

            if (jsonObject.has("thumbimage")){
                this.thumbnailUrl = jsonObject.getString("thumbimage");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
