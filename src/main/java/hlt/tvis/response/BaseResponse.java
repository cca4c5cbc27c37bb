package hlt.tvis.response;

public class BaseResponse {

    public boolean success = false;
}
