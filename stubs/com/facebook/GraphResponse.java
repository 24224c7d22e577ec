package com.facebook;

/**
 * Stand-in for the Facebook SDK's GraphResponse (the Graph API can't be had here): the response
 * that comes with a GraphRequest's answer; no caller reads it.
 */
public class GraphResponse {

    GraphResponse() {
    }
}
