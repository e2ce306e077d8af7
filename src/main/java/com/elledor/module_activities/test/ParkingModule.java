/*
 * Supplies fixed values to the container: a Bus built with a constant name, a constant String, and
 * the int 12.
 */
package com.elledor.module_activities.test;

import dagger.Module;
import dagger.Provides;

@Module
public class ParkingModule {

    @Provides
    public Bus provideBus(){
        return new Bus("楼上小王");
    }

    @Provides
    public String provideDriver(){
        return "隔壁老王";
    }

    @Provides
    public int provideDriver2(){
        return 12;
    }

}
