package com.allania.receiver;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.annotation.processing.Generated;

/**
 * Do not modify. Internal binding for usage by Hilt.
 */
@EntryPoint
@InstallIn(SingletonComponent.class)
@Generated("dagger.hilt.processor.internal.entrypoint.EntryPointGenerator")
public interface HiltWrapper_AllaniaReceiver_ConnectivityThread_ProfileInterface
        extends AllaniaReceiver.ConnectivityThread.ProfileInterface {
}
