package com.bridabex.subtemp.loadconfiguration.core.updaters

/**
 * One configuration update run, shared by the updaters of that run.
 */
class UpdateSession
