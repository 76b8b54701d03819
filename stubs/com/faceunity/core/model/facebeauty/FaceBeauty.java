// Stand-in for the FaceUnity Nama SDK (com.faceunity:core), which no registry serves: the beauty item: filter, skin and face-shape settings, kept as plain values.
package com.faceunity.core.model.facebeauty;

import com.faceunity.core.entity.FUBundleData;
import com.faceunity.core.model.BaseSingleModel;

/**
 * Every setter here only stores its value in a field, and nothing reads these fields to render,
 * whereas the SDK's FaceBeauty passes each changed setting on to its loaded beauty bundle so the
 * next frame shows it; a value set here can be checked only through its getter, never on a
 * rendered frame.
 */
public class FaceBeauty extends BaseSingleModel {
    private String filterName = "origin";
    private double filterIntensity = 0.4;
    private int blurType = 0;
    private double blurIntensity = 0.0;
    private double colorIntensity = 0.0;
    private double redIntensity = 0.0;
    private double sharpenIntensity = 0.0;
    private double eyeBrightIntensity = 0.0;
    private double toothIntensity = 0.0;
    private double removePouchIntensity = 0.0;
    private double removeLawPatternIntensity = 0.0;
    private int faceShape = 4;
    private double faceShapeIntensity = 1.0;
    private double faceThreeIntensity = 0.0;
    private double cheekThinningIntensity = 0.0;
    private double cheekVIntensity = 0.0;
    private double cheekNarrowIntensity = 0.0;
    private double cheekShortIntensity = 0.0;
    private double cheekSmallIntensity = 0.0;
    private double cheekSmallIntensityV2 = 0.0;
    private double cheekBonesIntensity = 0.0;
    private double lowerJawIntensity = 0.0;
    private double eyeEnlargingIntensity = 0.0;
    private double eyeCircleIntensity = 0.0;
    private double chinIntensity = 0.5;
    private double forHeadIntensity = 0.5;
    private double noseIntensity = 0.5;
    private double mouthIntensity = 0.5;
    private double lipThickIntensity = 0.5;
    private double eyeHeightIntensity = 0.5;
    private double eyeLidIntensity = 0.0;
    private double canthusIntensity = 0.0;
    private double eyeSpaceIntensity = 0.5;
    private double eyeRotateIntensity = 0.5;
    private double longNoseIntensity = 0.5;
    private double philtrumIntensity = 0.5;
    private double smileIntensity = 0.0;
    private double browHeightIntensity = 0.5;
    private double browSpaceIntensity = 0.5;
    private double browThickIntensity = 0.5;

    /**
     * The bundle is only kept for getControlBundle and its file is never opened here, unlike the
     * SDK, which loads the bundle when the item is set on FURenderKit.
     */
    public FaceBeauty(FUBundleData controlBundle) {
        super(controlBundle);
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public double getFilterIntensity() {
        return filterIntensity;
    }

    public void setFilterIntensity(double filterIntensity) {
        this.filterIntensity = filterIntensity;
    }

    public int getBlurType() {
        return blurType;
    }

    public void setBlurType(int blurType) {
        this.blurType = blurType;
    }

    public double getBlurIntensity() {
        return blurIntensity;
    }

    public void setBlurIntensity(double blurIntensity) {
        this.blurIntensity = blurIntensity;
    }

    public double getColorIntensity() {
        return colorIntensity;
    }

    public void setColorIntensity(double colorIntensity) {
        this.colorIntensity = colorIntensity;
    }

    public double getRedIntensity() {
        return redIntensity;
    }

    public void setRedIntensity(double redIntensity) {
        this.redIntensity = redIntensity;
    }

    public double getSharpenIntensity() {
        return sharpenIntensity;
    }

    public void setSharpenIntensity(double sharpenIntensity) {
        this.sharpenIntensity = sharpenIntensity;
    }

    public double getEyeBrightIntensity() {
        return eyeBrightIntensity;
    }

    public void setEyeBrightIntensity(double eyeBrightIntensity) {
        this.eyeBrightIntensity = eyeBrightIntensity;
    }

    public double getToothIntensity() {
        return toothIntensity;
    }

    public void setToothIntensity(double toothIntensity) {
        this.toothIntensity = toothIntensity;
    }

    public double getRemovePouchIntensity() {
        return removePouchIntensity;
    }

    public void setRemovePouchIntensity(double removePouchIntensity) {
        this.removePouchIntensity = removePouchIntensity;
    }

    public double getRemoveLawPatternIntensity() {
        return removeLawPatternIntensity;
    }

    public void setRemoveLawPatternIntensity(double removeLawPatternIntensity) {
        this.removeLawPatternIntensity = removeLawPatternIntensity;
    }

    public int getFaceShape() {
        return faceShape;
    }

    public void setFaceShape(int faceShape) {
        this.faceShape = faceShape;
    }

    public double getFaceShapeIntensity() {
        return faceShapeIntensity;
    }

    public void setFaceShapeIntensity(double faceShapeIntensity) {
        this.faceShapeIntensity = faceShapeIntensity;
    }

    public double getFaceThreeIntensity() {
        return faceThreeIntensity;
    }

    public void setFaceThreeIntensity(double faceThreeIntensity) {
        this.faceThreeIntensity = faceThreeIntensity;
    }

    public double getCheekThinningIntensity() {
        return cheekThinningIntensity;
    }

    public void setCheekThinningIntensity(double cheekThinningIntensity) {
        this.cheekThinningIntensity = cheekThinningIntensity;
    }

    public double getCheekVIntensity() {
        return cheekVIntensity;
    }

    public void setCheekVIntensity(double cheekVIntensity) {
        this.cheekVIntensity = cheekVIntensity;
    }

    public double getCheekNarrowIntensity() {
        return cheekNarrowIntensity;
    }

    public void setCheekNarrowIntensity(double cheekNarrowIntensity) {
        this.cheekNarrowIntensity = cheekNarrowIntensity;
    }

    public double getCheekShortIntensity() {
        return cheekShortIntensity;
    }

    public void setCheekShortIntensity(double cheekShortIntensity) {
        this.cheekShortIntensity = cheekShortIntensity;
    }

    public double getCheekSmallIntensity() {
        return cheekSmallIntensity;
    }

    public void setCheekSmallIntensity(double cheekSmallIntensity) {
        this.cheekSmallIntensity = cheekSmallIntensity;
    }

    public double getCheekSmallIntensityV2() {
        return cheekSmallIntensityV2;
    }

    public void setCheekSmallIntensityV2(double cheekSmallIntensityV2) {
        this.cheekSmallIntensityV2 = cheekSmallIntensityV2;
    }

    public double getCheekBonesIntensity() {
        return cheekBonesIntensity;
    }

    public void setCheekBonesIntensity(double cheekBonesIntensity) {
        this.cheekBonesIntensity = cheekBonesIntensity;
    }

    public double getLowerJawIntensity() {
        return lowerJawIntensity;
    }

    public void setLowerJawIntensity(double lowerJawIntensity) {
        this.lowerJawIntensity = lowerJawIntensity;
    }

    public double getEyeEnlargingIntensity() {
        return eyeEnlargingIntensity;
    }

    public void setEyeEnlargingIntensity(double eyeEnlargingIntensity) {
        this.eyeEnlargingIntensity = eyeEnlargingIntensity;
    }

    public double getEyeCircleIntensity() {
        return eyeCircleIntensity;
    }

    public void setEyeCircleIntensity(double eyeCircleIntensity) {
        this.eyeCircleIntensity = eyeCircleIntensity;
    }

    public double getChinIntensity() {
        return chinIntensity;
    }

    public void setChinIntensity(double chinIntensity) {
        this.chinIntensity = chinIntensity;
    }

    public double getForHeadIntensity() {
        return forHeadIntensity;
    }

    public void setForHeadIntensity(double forHeadIntensity) {
        this.forHeadIntensity = forHeadIntensity;
    }

    public double getNoseIntensity() {
        return noseIntensity;
    }

    public void setNoseIntensity(double noseIntensity) {
        this.noseIntensity = noseIntensity;
    }

    public double getMouthIntensity() {
        return mouthIntensity;
    }

    public void setMouthIntensity(double mouthIntensity) {
        this.mouthIntensity = mouthIntensity;
    }

    public double getLipThickIntensity() {
        return lipThickIntensity;
    }

    public void setLipThickIntensity(double lipThickIntensity) {
        this.lipThickIntensity = lipThickIntensity;
    }

    public double getEyeHeightIntensity() {
        return eyeHeightIntensity;
    }

    public void setEyeHeightIntensity(double eyeHeightIntensity) {
        this.eyeHeightIntensity = eyeHeightIntensity;
    }

    public double getEyeLidIntensity() {
        return eyeLidIntensity;
    }

    public void setEyeLidIntensity(double eyeLidIntensity) {
        this.eyeLidIntensity = eyeLidIntensity;
    }

    public double getCanthusIntensity() {
        return canthusIntensity;
    }

    public void setCanthusIntensity(double canthusIntensity) {
        this.canthusIntensity = canthusIntensity;
    }

    public double getEyeSpaceIntensity() {
        return eyeSpaceIntensity;
    }

    public void setEyeSpaceIntensity(double eyeSpaceIntensity) {
        this.eyeSpaceIntensity = eyeSpaceIntensity;
    }

    public double getEyeRotateIntensity() {
        return eyeRotateIntensity;
    }

    public void setEyeRotateIntensity(double eyeRotateIntensity) {
        this.eyeRotateIntensity = eyeRotateIntensity;
    }

    public double getLongNoseIntensity() {
        return longNoseIntensity;
    }

    public void setLongNoseIntensity(double longNoseIntensity) {
        this.longNoseIntensity = longNoseIntensity;
    }

    public double getPhiltrumIntensity() {
        return philtrumIntensity;
    }

    public void setPhiltrumIntensity(double philtrumIntensity) {
        this.philtrumIntensity = philtrumIntensity;
    }

    public double getSmileIntensity() {
        return smileIntensity;
    }

    public void setSmileIntensity(double smileIntensity) {
        this.smileIntensity = smileIntensity;
    }

    public double getBrowHeightIntensity() {
        return browHeightIntensity;
    }

    public void setBrowHeightIntensity(double browHeightIntensity) {
        this.browHeightIntensity = browHeightIntensity;
    }

    public double getBrowSpaceIntensity() {
        return browSpaceIntensity;
    }

    public void setBrowSpaceIntensity(double browSpaceIntensity) {
        this.browSpaceIntensity = browSpaceIntensity;
    }

    public double getBrowThickIntensity() {
        return browThickIntensity;
    }

    public void setBrowThickIntensity(double browThickIntensity) {
        this.browThickIntensity = browThickIntensity;
    }
}
