/*
 * Integer message codes exchanged between the camera handler and the decode thread.
 */
package com.meldavik.phoneface.decode;

public interface IConstants {
    int DECODE = 0;
    int QUIT = 1;
    int DECODE_SUCCEDED = 2;
    int DECODE_FAILED = 3;
    int RESTART_PREVIEW = 5;
    int PHOTO_VERFY_SUCCESS = 8;
    int ONTIMER = 9;

    int CAMERA_TIME_OUT_PROGRESS = 222;
    int LOST_FARME_PROGRESS = 666;

}
