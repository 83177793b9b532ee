package com.pritevo.sdk;

import java.util.Dictionary;

public  interface IPay {
    /**
     * playInfo maps string keys to string values, so numbers must be passed as text.
     */
    void StartPay(String callbackName, Dictionary<String, String> playInfo);
}
