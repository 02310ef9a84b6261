/*
 * Holds a single constant, FACE_ID_HOST, a base URL that ends in "/".
 */
package com.lanvano.banana.network;

public interface IBananaThirdPartApiHelper {

    String FACE_ID_HOST = "https://api.megvii.com/";

}
