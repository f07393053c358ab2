package com.example.administrator.alarmpanel.net.callback;

import com.example.administrator.alarmpanel.net.ErrorResponse;

/**
 * Subclass it with the model type as the type argument (new ModelCallback&lt;LoginBean&gt;() {...}):
 * NetHelper reads that argument to parse the reply. Both methods run on the main thread.
 */
public abstract class ModelCallback<T> {

    public abstract void onSuccess(T model);

    public abstract void onError(ErrorResponse response);
}
