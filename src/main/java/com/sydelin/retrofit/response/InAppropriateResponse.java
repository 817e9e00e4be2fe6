package com.sydelin.retrofit.response;

/**
 * Answer of the flag-as-inappropriate calls.
 */
public class InAppropriateResponse extends ServiceResponse {
}
