/*
 * Pairs a request URL with a status code kept as text. getStatusCode turns that text into an int.
 */
package com.velleno.hiai.model.xmlconfig;

public class RESPONSESTATUS {
    public String requestURL = "";
    public String statusCode = "";

    /**
     * Returns the parsed code, or -1 when parsing fails. For example, "200" gives 200, while ""
     * and "abc" give -1, and null also gives -1 because the exception is caught. A literal "-1"
     * cannot be told apart from a failure.
     */
    public int getStatusCode(){
        int status = -1;
        try{
            status = Integer.parseInt(statusCode);
        }catch (Exception e){

        }
        return status;
    }
}
