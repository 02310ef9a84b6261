// Stand-in for Megvii card quality (com.megvii.megcardquality, wraps the renlarel detector, not served): pixel
// formats of a camera frame.
package com.megvii.megcardquality.bean;

public enum ImageType {
    MegCard_ImageType_NV21, MegCard_ImageType_RGB, MegCard_ImageType_BGR, MegCard_ImageType_RGBA
}
