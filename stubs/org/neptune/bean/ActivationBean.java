// Stand-in for the Neptune remote-config SDK's activation notice: why the install was activated (e.g. "referrer").
package org.neptune.bean;

public class ActivationBean {
    public String reason;
}
