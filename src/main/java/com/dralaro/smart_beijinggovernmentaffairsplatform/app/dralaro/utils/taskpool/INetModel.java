package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.utils.taskpool;

/**
 * A backend call: request() sends it, and the answer reaches the callback given to the constructor.
 */
public interface INetModel {
    void request();
}
