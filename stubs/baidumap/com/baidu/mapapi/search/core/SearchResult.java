// Plain stand-in for the Baidu map SDK (a cloud map service that can't run here): lets the app's code run.
package com.baidu.mapapi.search.core;

/** Base of all search answers; error says whether anything was found. */
public class SearchResult {
    public enum ERRORNO { NO_ERROR, RESULT_NOT_FOUND, NETWORK_ERROR }

    public ERRORNO error = ERRORNO.NO_ERROR;

    public SearchResult() {}

    public SearchResult(ERRORNO error) {
        this.error = error;
    }
}
