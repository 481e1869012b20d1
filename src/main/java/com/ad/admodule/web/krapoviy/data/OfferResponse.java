/*
 * Gson fills success from the reply's success field; when the field is absent it stays false.
 */
package com.ad.admodule.web.krapoviy.data;

/**
 * The ad-report server's answer to a post.
 */
public class OfferResponse {
    public boolean success;
}
