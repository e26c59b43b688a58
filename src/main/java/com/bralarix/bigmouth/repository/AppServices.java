/*
 * Builds a RegisterRepository around a RegisterClient that the Retrofit instance from
 * BigmouthServerRetrofit generates; each call creates a new repository.
 */
package com.bralarix.bigmouth.repository;

import com.bralarix.bigmouth.client.bigmouth.webserver.RegisterClient;
import com.bralarix.bigmouth.viewmodel.web.BigmouthServerRetrofit;

public class AppServices {

    public static RegisterRepository getRegisterRepository(){
        RegisterClient registerClient = BigmouthServerRetrofit.buildRetrofit().create(RegisterClient.class);
        return new RegisterRepositoryImpl(registerClient);
    }


}
