/*
 * Base response whose success flag starts false until a subclass sets it.
 */
package hlt.tvis.response;


import java.io.Serializable;

public class BaseResponse implements Serializable {

    public boolean success = false;
}
