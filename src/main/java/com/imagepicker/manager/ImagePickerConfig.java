package com.imagepicker.manager;

import java.util.ArrayList;
import java.util.List;

/**
 * What is chosen in the picker now, in the order it was chosen, and how much may be chosen.
 */
public class ImagePickerConfig {

    private static final ImagePickerConfig INSTANCE = new ImagePickerConfig();

    private final ArrayList<String> selectedPaths = new ArrayList<>();
    private int maxCount = 1;

    public static ImagePickerConfig getInstance() {
        return INSTANCE;
    }

    /** Whether two files are both videos or both pictures. */
    public static boolean isSameType(String path, String otherPath) {
        return isVideo(path) == isVideo(otherPath);
    }

    private static boolean isVideo(String path) {
        String lower = path == null ? "" : path.toLowerCase();
        return lower.endsWith(".mp4") || lower.endsWith(".3gp") || lower.endsWith(".mov")
                || lower.endsWith(".mkv") || lower.endsWith(".webm") || lower.endsWith(".avi");
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public boolean canSelectMore() {
        return selectedPaths.size() < maxCount;
    }

    /** Chooses the path, or unchooses it when it is already chosen; true when it is now chosen. */
    public boolean toggleSelection(String path) {
        if (selectedPaths.remove(path)) {
            return false;
        }
        if (!canSelectMore()) {
            return false;
        }
        selectedPaths.add(path);
        return true;
    }

    public boolean toggleSelectPath(String path) {
        return toggleSelection(path);
    }

    public void addSelectedPaths(List<String> paths) {
        for (String path : paths) {
            if (!selectedPaths.contains(path)) {
                selectedPaths.add(path);
            }
        }
    }

    public ArrayList<String> getSelectedPaths() {
        return selectedPaths;
    }

    public ArrayList<String> getSelectPaths() {
        return selectedPaths;
    }

    public void clearSelection() {
        selectedPaths.clear();
    }
}
