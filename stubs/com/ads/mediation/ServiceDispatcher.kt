// Stand-in for the earn SDK's service dispatcher, as far as ServiceRegistry names it: nothing is dispatched here.
package com.ads.mediation

class ServiceDispatcher
