// Stand-in for AndroidPdfViewer's OnPageChangeListener (com.github.barteksc:android-pdf-viewer, no registry serves it): only the members this app calls.
package com.github.barteksc.pdfviewer.listener;

/** Told whenever another page becomes the current one (also once right after loading). */
public interface OnPageChangeListener {

    /**
     * @param page      the current page, counted from 0
     * @param pageCount number of pages of the document
     */
    void onPageChanged(int page, int pageCount);
}
