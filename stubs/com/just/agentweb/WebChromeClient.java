// Stand-in for AgentWeb (not served): its chrome client is the platform's.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
