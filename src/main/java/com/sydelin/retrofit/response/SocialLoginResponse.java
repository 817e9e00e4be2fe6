package com.sydelin.retrofit.response;

/**
 * Answer of login/fb-login, the same as LoginResponse.
 */
public class SocialLoginResponse extends LoginResponse {
}
