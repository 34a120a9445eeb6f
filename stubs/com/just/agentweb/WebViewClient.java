// Stand-in for AgentWeb (not served): its view client is the platform's.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
