/*
 * Binds UserService to UserServiceImpl, which UserComponent uses to satisfy the UserService fields
 * of its screens.
 */
package com.fendavex.yabai.injection.module

import com.fendavex.yabai.service.UserService
import com.fendavex.yabai.service.impl.UserServiceImpl
import dagger.Module
import dagger.Provides

@Module
class UserModule {
    @Provides
    fun providesUserService(userService: UserServiceImpl): UserService {
        return userService
    }
}
