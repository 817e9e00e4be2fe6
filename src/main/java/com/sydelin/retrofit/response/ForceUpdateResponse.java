package com.sydelin.retrofit.response;

/**
 * Answer of app-specific/get-app-version-status; nothing reads it.
 */
public class ForceUpdateResponse {
}
