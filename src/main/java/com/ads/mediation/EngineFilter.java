/*
 * Contract for deciding whether a named DSP is enabled and for narrowing its list of engines.
 */
package com.ads.mediation;

import com.zendeza.mediation.bean.AdConfigBean;

import java.util.List;

public interface EngineFilter {

    boolean isEnabled(String dspName);

    List<AdConfigBean.DspEngine> filterEngines(String dspName, List<AdConfigBean.DspEngine> dspEngines);
}
