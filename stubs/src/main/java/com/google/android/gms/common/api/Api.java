// Stand-in for Play services' Api (com.google.android.gms.common.api): names an API added to a GoogleApiClient.
package com.google.android.gms.common.api;

public class Api<O> {
}
