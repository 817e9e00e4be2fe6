package com.sydelin.retrofit.response;

/**
 * Answer of users/resend-activation; only the HTTP status is used.
 */
public class ReSendActivationLinkResponse {
}
