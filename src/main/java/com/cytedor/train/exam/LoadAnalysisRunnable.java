package com.cytedor.train.exam;

/**
 * Run on the web view's thread: the page asked for the analysis, the web view loads it.
 */
class LoadAnalysisRunnable implements Runnable {

    private final ExamDetailActivity.ExamJsInterface jsInterface;
    private final String url;

    LoadAnalysisRunnable(ExamDetailActivity.ExamJsInterface jsInterface, String url) {
        this.jsInterface = jsInterface;
        this.url = url;
    }

    @Override
    public void run() {
        jsInterface.load(url);
    }
}
