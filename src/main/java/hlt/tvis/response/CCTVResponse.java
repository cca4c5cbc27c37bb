/*
 * Parses a camera list reply whose "status" is "ok" or "success" in any letter case, filling the
 * revoke flag and key, the list of alive ids, and CCTV objects built from "cctv_data". Any other
 * status leaves every field at its default: empty lists, false and null.
 */
package hlt.tvis.response;

import hlt.tvis.model.CCTV;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"unused", "unchecked"})
public class CCTVResponse extends BaseResponse {

    public boolean cctvRevoke;
    public String cctvRevokeKey;
    public JSONArray aliveArray = new JSONArray();
    public ArrayList cctvs = new ArrayList<CCTV>();
    public ArrayList aliveIds = new ArrayList<String>();

    public CCTVResponse(String cctvListJSONString) throws JSONException {
        JSONObject cctvListObj = new JSONObject(cctvListJSONString);
        // A missing "status" key throws JSONException before any field is set.
        if (cctvListObj.getString("status").equalsIgnoreCase("ok") ||
                cctvListObj.getString("status").equalsIgnoreCase("success")) {
            ArrayList cctvList = new ArrayList<CCTV>();
            ArrayList aliveList = new ArrayList<String>();

            if (cctvListObj.has("cctv_revoke")) {
                // Only the integer 1 counts as revoked; 0 or any other number gives false.
                cctvRevoke = cctvListObj.getInt("cctv_revoke") == 1;
            }
            if (cctvListObj.has("cctv_revoke_key")) {
                cctvRevokeKey = cctvListObj.getString("cctv_revoke_key");
            }

            if (cctvListObj.has("alive")) {
                aliveArray = cctvListObj.getJSONArray("alive");
                if (aliveArray != null) {
                    for (int i = 0; i < aliveArray.length(); i++) {
                        String aliveId = aliveArray.getString(i);
                        aliveList.add(aliveId);
                    }
                }
                // aliveIds is replaced only when "alive" is present; otherwise it keeps its
                // initial empty list.
                aliveIds = aliveList;
            }

            if (cctvListObj.has("cctv_data")) {
                JSONArray cctvArray = cctvListObj.getJSONArray("cctv_data");
                if (cctvArray != null) {
                    for (int i = 0; i < cctvArray.length(); i++) {
                        JSONObject cctvObj = cctvArray.getJSONObject(i);
                        CCTV cctv = new CCTV(cctvObj);
                        cctvList.add(cctv);
                    }
                }
            }

            // cctvs is replaced on every accepted status, so a reply without "cctv_data" still
            // leaves an empty list.
            cctvs = cctvList;
        }
    }
}
