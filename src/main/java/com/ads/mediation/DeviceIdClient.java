/*
 * Collects device identifiers from a bound service and reports them to a listener. The constructor
 * sets every identifier to an empty string and creates an IdConnector, and connect binds that
 * connector with this object as its callback. When the service connects, onServiceConnected reads
 * each identifier, unbinds, and calls the listener with true and this object; notifyFailure calls
 * it with false instead.
 */
package com.ads.mediation;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

public final class DeviceIdClient implements IdSupplier, ServiceCallback {
    public IdListener listener;

    public IdConnector        connector;
    public String vaid;
    public String oaid;
    public String udid;
    public boolean limited;
    public String aaid;

    /**
     * Identifiers start empty and limited starts false, so the getters return empty strings rather
     * than null when a query never runs or fails.
     */
    public DeviceIdClient(Context context, final IdListener listener) {
        this.oaid = "";
        this.vaid = "";
        this.aaid = "";
        this.udid = "";
        this.limited = false;
        this.listener = listener;
        connector = new IdConnector(context);
    }

    @Override
    public final void connect(final IdListener listener) {
        connector.bind(this);
    }

    @Override
    public final boolean isSupported() {
        return false;
    }

    @Override
    public final IBinder asBinder() {
        return null;
    }

    @Override
    public final String getVaid() {
        return vaid;
    }

    @Override
    public final boolean isLimited() {
        return limited;
    }

    @Override
    public final void release() {
        if (connector != null) {
            connector.unbind();
        }
    }

    @Override
    public final void notifyFailure() {
        if (listener != null) {
            listener.onResult(false, this);
        }
    }

    @Override
    public final void onServiceConnected(final IInterface iInterface) {
        IdService service = (IdService) iInterface;
        // Each query sits in its own try block, so a throwing call leaves only that field at its
        // prior value while the rest are still read; a null result is stored as an empty string.
        try {
            oaid = service.queryOaid();
            if (oaid == null) {
                oaid = "";
            }
        } catch (Throwable t) {}

        try {
            vaid = service.queryVaid();
            if (vaid == null) {
                vaid = "";
            }
        } catch (Throwable t) {}

        try {
            aaid = service.queryAaid();
            if (aaid == null) {
                aaid = "";
            }
        } catch (Throwable t) {}

        try {
            udid = service.queryUdid();
            if (udid == null) {
                udid = "";
            }
        } catch (Throwable t) {}

        try {
            limited = service.queryLimited();
        } catch (Throwable t) {}

        // The connection is released before the listener runs, so the listener reads values
        // already stored in this object.
        if (connector != null) {
            connector.unbind();
        }

        if (listener != null) {
            listener.onResult(true, this);
        }
    }
}
