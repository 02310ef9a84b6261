// Stand-in for the renlarel card-quality SDK (com.renlarel.finauthcardquality, native card detection, not served):
// pixel formats of a camera frame.
package com.renlarel.finauthcardquality.bean;

public enum RenlaRelImageType {
    RenlaRelCard_ImageType_NV21, RenlaRelCard_ImageType_RGB, RenlaRelCard_ImageType_BGR, RenlaRelCard_ImageType_RGBA
}
