package com.tellevo.videomake.models

import java.io.Serializable

/**
 * 用于跳转ai页请求传递的数据模型
 */
data class CommitAIModel(
    var gotoWhereAfterCreateAIProfile: Int, //进AI模特准备页后，创建完AI模特，应该跳转哪里？
    var gender: Int,  //要创建的AI模特性别
    var profile: ProfileModel, //头像或者身体
    var profile2: ProfileModel, //头像或者身体的另一个
): Serializable
