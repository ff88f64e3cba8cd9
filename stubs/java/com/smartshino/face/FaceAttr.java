/*
 * Stand-in for the smartshino face SDK (com.smartshino.face, not served): the face attributes
 * SsDuck.SsMobiIsoGo writes. The getters hand out the arrays themselves, so a call that fills
 * one shows in the scalar getters at once.
 */
package com.smartshino.face;

public class FaceAttr {

    /** [0] sharpness, 0 to 100 */
    private final int[] clarityArray = new int[1];
    /** x1, y1, x2, y2 of the two eyes in the detection image */
    private final int[] eyePoints = new int[4];
    /** [0] eye openness, 0 to 100 */
    private final int[] eyeArrayDegree = new int[1];
    /** [0] mouth openness, 0 to 100 */
    private final int[] mouthArrayDegree = new int[1];
    /** [0] yaw (negative left), [1] pitch (about 10 when looking straight), [2] roll */
    private final int[] headPosition = new int[3];

    public FaceAttr() {
    }

    public int[] getClarityArray() {
        return clarityArray;
    }

    public int[] getEyePoints() {
        return eyePoints;
    }

    public int[] getEyeArrayDegree() {
        return eyeArrayDegree;
    }

    public int[] getMouthArrayDegree() {
        return mouthArrayDegree;
    }

    public int[] getHeadPosition() {
        return headPosition;
    }

    public int getClarity() {
        return clarityArray[0];
    }

    public int getEyeDegree() {
        return eyeArrayDegree[0];
    }

    public int getMouthDegree() {
        return mouthArrayDegree[0];
    }

    public int getTurnedDegree() {
        return headPosition[0];
    }

    public int getNodDegree() {
        return headPosition[1];
    }
}
