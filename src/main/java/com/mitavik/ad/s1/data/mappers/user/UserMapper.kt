/*
 * Declares the contract for mapping a UserDto to a domain User.
 */
package com.mitavik.ad.s1.data.mappers.user

import com.mitavik.ad.s1.data.dto.user.UserDto
import com.mitavik.ad.s1.data.mappers.Mapper
import com.mitavik.ad.s1.domain.models.user.User

interface UserMapper : Mapper<UserDto, User>
