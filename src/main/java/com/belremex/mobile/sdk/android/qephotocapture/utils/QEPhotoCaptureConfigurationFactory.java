package com.belremex.mobile.sdk.android.qephotocapture.utils;

import android.content.Context;

import com.belremex.sdk.android.common.legacy.CarouselItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds one photo capture configuration per configuration key, built from resource arrays. Each
 * per-item array is parallel to the item-name array: entry i of every array belongs to item i.
 * The omit, skippable and auto-help flags come either from resource arrays or from runtime
 * arrays of the same shape; whichever was set last is used.
 */
public class QEPhotoCaptureConfigurationFactory {

    /**
     * Vehicle body types with their own overlay and carousel images.
     */
    public enum VEHICLE_TYPE {
        SEDAN
    }

    private static final Map<String, QEPhotoCaptureConfigurationFactory> instances = new HashMap<>();

    /**
     * The configuration last handed out by {@link #getInstance(Context, boolean, String)}.
     */
    private static QEPhotoCaptureConfigurationFactory current;

    private Context context;

    private String[] carouselItemNames;
    private String[] retakeEnabledFlags;
    private String[] skippableFlags;
    private String[] autoShowHelpOverlayFlags;
    private String[] omitFlags;
    private String[] itemOrder;
    private String[] carouselImages;
    private String[] carouselImagesSedan;
    private String[] camOverlayImagesSedan;
    private String[] overlayImagesSedan;
    private String[] overlayTitles;
    private String[] overlayDescriptions;
    private String[] overlayHeaders;
    private String[] imageUploadOrder;
    private String[] metaImageNames;
    private String[] metaImageAngles;
    private String[] metaImageTypes;
    private int multiImageHelpArray;
    private String wizardMode;
    private String helpOverlayToolbarTitleStyle;
    private VEHICLE_TYPE vehicleType;

    private QEPhotoCaptureConfigurationFactory(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Gets the configuration stored under configKey and makes it the current one. With reset, or
     * when none is stored yet, a blank configuration takes its place.
     */
    public static synchronized QEPhotoCaptureConfigurationFactory getInstance(Context context, boolean reset, String configKey) {
        QEPhotoCaptureConfigurationFactory instance = instances.get(configKey);
        if (reset || instance == null) {
            instance = new QEPhotoCaptureConfigurationFactory(context);
            instances.put(configKey, instance);
        }
        instance.context = context.getApplicationContext();
        current = instance;
        return instance;
    }

    /**
     * Gets the current configuration, the one last handed out under a configuration key; a blank
     * one when none was.
     */
    public static synchronized QEPhotoCaptureConfigurationFactory getInstance(Context context) {
        if (current == null) {
            current = new QEPhotoCaptureConfigurationFactory(context);
        }
        return current;
    }

    /**
     * Builds the parameters of a capture session from this configuration.
     */
    public PhotoCaptureParameters getPhotoCaptureParameters() {
        PhotoCaptureParameters parameters = new PhotoCaptureParameters();
        parameters.setCarouselItems(getAllConfiguredCarouselItems());
        return parameters;
    }

    /**
     * Builds one carousel item per entry of the item-name array, leaving out the items whose omit
     * flag is "true", in the order given by the item-order array.
     */
    public List<CarouselItem> getAllConfiguredCarouselItems() {
        List<CarouselItem> items = new ArrayList<>();
        if (carouselItemNames == null) {
            return items;
        }
        boolean sedan = vehicleType == VEHICLE_TYPE.SEDAN;
        for (int i = 0; i < carouselItemNames.length; i++) {
            if ("true".equalsIgnoreCase(valueAt(omitFlags, i))) {
                continue;
            }
            CarouselItem item = new CarouselItem();
            item.setId(carouselItemNames[i]);
            item.setRetakeEnabledFlag(valueAt(retakeEnabledFlags, i));
            item.setSkippableFlag(valueAt(skippableFlags, i));
            item.setAutoShowHelpOverlayFlag(valueAt(autoShowHelpOverlayFlags, i));
            item.setItemOrder(valueAt(itemOrder, i));
            item.setCarouselImage(sedan && carouselImagesSedan != null ?
                    valueAt(carouselImagesSedan, i) : valueAt(carouselImages, i));
            item.setCamOverlayImage(sedan ? valueAt(camOverlayImagesSedan, i) : null);
            item.setOverlayImage(sedan ? valueAt(overlayImagesSedan, i) : null);
            item.setOverlayTitle(valueAt(overlayTitles, i));
            item.setOverlayDescription(valueAt(overlayDescriptions, i));
            item.setOverlayHeader(valueAt(overlayHeaders, i));
            item.setImageUploadOrder(valueAt(imageUploadOrder, i));
            item.setMetaImageName(valueAt(metaImageNames, i));
            item.setMetaImageAngle(valueAt(metaImageAngles, i));
            item.setMetaImageType(valueAt(metaImageTypes, i));
            insertByOrder(items, item);
        }
        return items;
    }

    public void setCarouselItemNames(int resId) {
        carouselItemNames = strings(resId);
    }

    public void setRetakeEnabledFlags(int resId) {
        retakeEnabledFlags = strings(resId);
    }

    public void setSkippableFlags(int resId) {
        skippableFlags = strings(resId);
    }

    public void setAutoShowHelpOverlayFlags(int resId) {
        autoShowHelpOverlayFlags = strings(resId);
    }

    public void setOmitItem(int resId) {
        omitFlags = strings(resId);
    }

    /**
     * Omit flags ("true"/"false") worked out at runtime, in place of the omit-item array.
     */
    public void setRuntimeOmitFlags(String[] flags) {
        omitFlags = flags;
    }

    /**
     * Skippable flags ("y"/"n") worked out at runtime, in place of the skippable-flags array.
     */
    public void setRuntimeProvidedSkippableFlags(String[] flags) {
        skippableFlags = flags;
    }

    /**
     * Auto-help flags ("true"/"false") worked out at runtime, in place of the resource array.
     */
    public void setRuntimeProvidedAutoShowHelpOverlayFlags(String[] flags) {
        autoShowHelpOverlayFlags = flags;
    }

    public void setItemOrder(int resId) {
        itemOrder = strings(resId);
    }

    public void setCarouselImages(int resId) {
        carouselImages = strings(resId);
    }

    public void setCarouselImagesSedan(int resId) {
        carouselImagesSedan = strings(resId);
    }

    public void setCamOverlayImagesSedan(int resId) {
        camOverlayImagesSedan = strings(resId);
    }

    public void setOverlayImagesSedan(int resId) {
        overlayImagesSedan = strings(resId);
    }

    public void setOverlayTitles(int resId) {
        overlayTitles = strings(resId);
    }

    public void setOverlayDescriptions(int resId) {
        overlayDescriptions = strings(resId);
    }

    public void setOverlayHeaders(int resId) {
        overlayHeaders = strings(resId);
    }

    public void setImageUploadOrder(int resId) {
        imageUploadOrder = strings(resId);
    }

    public void setMetaImageNames(int resId) {
        metaImageNames = strings(resId);
    }

    public void setMetaImageAngles(int resId) {
        metaImageAngles = strings(resId);
    }

    public void setMetaImageTypes(int resId) {
        metaImageTypes = strings(resId);
    }

    public void setMultiImageHelpArray(int resId) {
        multiImageHelpArray = resId;
    }

    public void setWizardMode(int stringResId) {
        wizardMode = context.getString(stringResId);
    }

    public void setHelpOverlayToolbarTitleStyle(int stringResId) {
        helpOverlayToolbarTitleStyle = context.getString(stringResId);
    }

    public void setVehicleType(VEHICLE_TYPE vehicleType) {
        this.vehicleType = vehicleType;
    }

    private String[] strings(int resId) {
        return context.getResources().getStringArray(resId);
    }

    private static String valueAt(String[] values, int i) {
        return values != null && i < values.length ? values[i] : null;
    }

    /**
     * Adds the item after every item whose order is not greater, so equal or missing orders keep
     * the item-name order.
     */
    private static void insertByOrder(List<CarouselItem> items, CarouselItem item) {
        int order = orderOf(item);
        int at = items.size();
        while (at > 0 && orderOf(items.get(at - 1)) > order) {
            at--;
        }
        items.add(at, item);
    }

    private static int orderOf(CarouselItem item) {
        try {
            return Integer.parseInt(item.getItemOrder().trim());
        } catch (RuntimeException e) {
            return Integer.MAX_VALUE;
        }
    }
}
