/*
 * Declares the contract for turning a ChildUserDto into a domain Child.
 */
package com.mitavik.ad.s1.data.mappers.user

import com.mitavik.ad.s1.data.dto.user.children.ChildUserDto
import com.mitavik.ad.s1.data.mappers.Mapper
import com.mitavik.ad.s1.domain.models.user.Child

interface ChildMapper : Mapper<ChildUserDto, Child>
