/*
 * Extends BaseResponse with no fields; its constructor adds no behaviour.
 */
package hlt.tvis.response;

public class SocialResponse extends BaseResponse {

    public SocialResponse() {
        // do nothing
    }
}
