/*
 * Declares an empty type whose no-argument constructor does nothing.
 */
package hlt.tvis.response;

public class CCTVMapResponse {
	
	public CCTVMapResponse() {
		
	}

}
