package com.dralaro.smart_beijinggovernmentaffairsplatform.app.jsx.dsbridge;

/**
 * Hands the answer of an asynchronous bridge method back to the page.
 */
public interface CompletionHandler<T> {
    void complete(T value);
}
