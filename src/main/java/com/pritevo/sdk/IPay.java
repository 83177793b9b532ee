package com.pritevo.sdk;

import java.util.Dictionary;

public  interface IPay {
    /**
     * extra maps string keys to string values, so numbers must be passed as text.
     */
    void StartPay(String order, Dictionary<String, String> extra);
}
