package com.sydelin.retrofit.response;

/**
 * Answer of the bird photo upload and remove calls.
 */
public class UploadAndRemoveBirdPhotoResponse extends ServiceResponse {
}
