// Stand-in for AndroidPdfViewer's OnLoadCompleteListener (com.github.barteksc:android-pdf-viewer, no registry serves it): only the members this app calls.
package com.github.barteksc.pdfviewer.listener;

/** Told once a document has been opened. */
public interface OnLoadCompleteListener {

    /** @param nbPages number of pages of the opened document */
    void loadComplete(int nbPages);
}
