package com.sydelin.gson.appandrefuge;

/**
 * The "data" object of the fun facts block; no value of it is read.
 */
public class FunfactsData {
}
