// Stand-in for the HTTP library's response parser type (outside code that can't be had): turns the
// text of the envelope's "data" node into the request's result.
package com.tiny.volley.core.response;

public interface Parser<T> {

    T parse(String data) throws Exception;
}
